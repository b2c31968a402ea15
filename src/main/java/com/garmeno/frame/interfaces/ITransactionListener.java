package com.garmeno.frame.interfaces;

/**
 * Description:ITransactionListener 用于在Logic里面需要使用事务时
 */
public interface ITransactionListener {

    /**
     * Do transaction.
     */
    void doTransaction();
}
