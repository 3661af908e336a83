/*
 * Contract for objects that hand back one payload of type M.
 */
package com.pridefen.fanniapp.worker.data.model;

public interface DataHolder<M> {
    M getData();
}
