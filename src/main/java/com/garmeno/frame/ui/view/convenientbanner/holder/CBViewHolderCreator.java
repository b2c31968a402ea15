/*
 * Factory contract: each createHolder call supplies a new or reused holder of type VH.
 */
package com.garmeno.frame.ui.view.convenientbanner.holder;

/**
 * 创建Holder
 */
public interface CBViewHolderCreator<VH> {
    VH createHolder();
}
