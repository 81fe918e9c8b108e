/*
 * Part of the backend stand-in (see StandInServer): the paths of the service orders and the social-insurance data.
 */
package com.telralin.lpp.server;

class ServeRoutes {

    static void register(StandInServer server) {
    }
}
