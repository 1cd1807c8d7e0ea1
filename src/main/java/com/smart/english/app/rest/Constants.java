/*
 * Holds the REST base address, built by joining the endpoint, the API version and a trailing
 * slash, plus a debug flag.
 */
package com.smart.english.app.rest;

public class Constants {
      private static final String API_VERSION = "v1";
    private static final String API_ENDPOINT = "http://host.example/api/";

    public static final String FINAL_API_ENDPOINT = API_ENDPOINT + API_VERSION + "/";
    public static final Boolean DEBUG = false;
}
