package com.garmeno.frame.interfaces;

/**
 * Description:ILogic
 */
public interface ILogic {

    /**
     * Register.
     *
     * @param listener the listener
     */
    void register(Object listener);

    /**
     * Unregister.
     *
     * @param listener the listener
     */
    void unregister(Object listener);

    /**
     * Unregister all.
     */
    void unregisterAll();

    /**
     * On result.
     *
     * @param taskTag the task tag
     * @param result  the result
     */
    void onResult(int taskTag, Object result);

    /**
     * Cancel.
     *
     * @param taskTag the task tag
     */
    void cancel(Object taskTag);

    /**
     * Cancel all.
     */
    void cancelAll();
}
