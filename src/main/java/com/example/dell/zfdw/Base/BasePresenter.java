/*
 * An empty common supertype for the presenter held by BaseActivityMvp.
 */
package com.example.dell.zfdw.Base;

public abstract class BasePresenter {
}
