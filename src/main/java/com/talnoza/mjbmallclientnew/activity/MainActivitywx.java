/*
 * Declares an AppCompatActivity subclass with no layout or behaviour of its own.
 */
package com.talnoza.mjbmallclientnew.activity;

import android.support.v7.app.AppCompatActivity;

public class MainActivitywx extends AppCompatActivity {
}
