/*
 * Part of the backend stand-in (see StandInServer): the paths of the e-account: balances, card, trade password, transfers, income, ID-card review.
 */
package com.telralin.lpp.server;

class EAccountRoutes {

    static void register(StandInServer server) {
    }
}
