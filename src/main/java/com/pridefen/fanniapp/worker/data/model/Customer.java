/*
 * Marks a customer as a User subtype that adds nothing of its own.
 */
package com.pridefen.fanniapp.worker.data.model;

public final class Customer extends User {
}
