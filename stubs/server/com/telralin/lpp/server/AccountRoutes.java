/*
 * Part of the backend stand-in (see StandInServer): the paths of the accounts: SMS codes, register, passwords, mobile, logout, identity check.
 */
package com.telralin.lpp.server;

class AccountRoutes {

    static void register(StandInServer server) {
    }
}
