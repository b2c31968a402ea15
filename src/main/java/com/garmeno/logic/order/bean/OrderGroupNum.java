/*
 * Mutable holder for six string values named after order states (canceling, evaluate, cancel, pay,
 * stay, finish), each with a plain getter and setter.
 */
package com.garmeno.logic.order.bean;

public class OrderGroupNum {
    /**
     * Each field starts as null, and its setter stores whatever string is passed, including null
     * or non-numeric text, without any check.
     */
    private String canceling;
    private String evaluate;
    private String cancel;
    private String pay;
    private String stay;
    private String finish;

    public String getCanceling() {
        return canceling;
    }

    public void setCanceling(String canceling) {
        this.canceling = canceling;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public String getCancel() {
        return cancel;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getStay() {
        return stay;
    }

    public void setStay(String stay) {
        this.stay = stay;
    }

    public String getFinish() {
        return finish;
    }

    public void setFinish(String finish) {
        this.finish = finish;
    }
}
