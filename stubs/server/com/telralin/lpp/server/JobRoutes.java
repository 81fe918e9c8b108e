/*
 * Part of the backend stand-in (see StandInServer): the paths of job search: postings, favourites, applications, the job-seeker profile.
 */
package com.telralin.lpp.server;

class JobRoutes {

    static void register(StandInServer server) {
    }
}
