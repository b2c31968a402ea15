package com.garmeno.frame.asynctask;

/**
 * Description:ITask
 */
public interface ITask extends Runnable {

    /**
     * doInBackground
     *
     * @return
     */
    Object doInBackground();
}
