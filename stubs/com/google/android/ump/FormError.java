// Stand-in for Google's User Messaging Platform: an error of the consent flow, which never occurs.
package com.google.android.ump;

public class FormError {
}
