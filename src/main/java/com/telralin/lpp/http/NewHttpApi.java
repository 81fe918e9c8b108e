/*
 * Declares an endpoint interface with no methods, so it exposes no calls.
 */
package com.telralin.lpp.http;

public interface NewHttpApi {

}
