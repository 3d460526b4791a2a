/*
 * Serializable type with no fields, accessors or behaviour of its own.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;

public class NPCDingdanBean implements Serializable {

}
