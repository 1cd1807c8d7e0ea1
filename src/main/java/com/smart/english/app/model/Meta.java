/*
 * Declares an empty class that holds no fields or methods.
 */
package com.smart.english.app.model;

public class Meta {
}
