package com.garmeno.frame.interfaces;

/**
 * Description:IDataBaseListener
 */
public interface IDataBaseListener<T> {

    /**
     * On sql result.
     *
     * @param result      the result
     * @param requestCode the request code
     */
    void onSQLResult(T result, int requestCode);
}
