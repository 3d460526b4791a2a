/*
 * An empty Serializable class with nothing beyond what Object provides.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;

public class Dkqpay implements Serializable {
}
