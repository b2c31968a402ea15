/*
 * Checks the given URL and reports the result through an ICheckAgent.
 */
package com.garmeno.ui.user.update;

public interface IUpdateChecker {

    void check(ICheckAgent agent, String url);

}
