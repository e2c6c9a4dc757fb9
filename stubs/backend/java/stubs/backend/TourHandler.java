/*
 * Stand-in travel backend for the tests and the start command (not the real service); started by
 * StandInBackend.start() or `java stubs.backend.StandInBackend`.
 * Daily-tour calls.
 */
package stubs.backend;

final class TourHandler {

    void register(Routes routes) {
    }
}
