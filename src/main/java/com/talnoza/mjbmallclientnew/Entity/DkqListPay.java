/*
 * Declares no fields or methods; it adds only the Serializable marker to Object.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;

public class DkqListPay implements Serializable {
}
