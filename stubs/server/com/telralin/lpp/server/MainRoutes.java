/*
 * Part of the backend stand-in (see StandInServer): the paths of the main screen: carousel config and images, salary advance, salary records, the store page.
 */
package com.telralin.lpp.server;

class MainRoutes {

    static void register(StandInServer server) {
    }
}
