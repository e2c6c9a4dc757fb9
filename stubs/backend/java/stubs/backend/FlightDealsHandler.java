/*
 * Stand-in travel backend for the tests and the start command (not the real service); started by
 * StandInBackend.start() or `java stubs.backend.StandInBackend`.
 * Flight-deal (charter) calls.
 */
package stubs.backend;

final class FlightDealsHandler {

    void register(Routes routes) {
    }
}
