// Stand-in for Google Play services' GoogleApiClient: a type only; the app declares a field and never uses it.
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
}
