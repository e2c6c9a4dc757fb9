/*
 * Stand-in travel backend for the tests and the start command (not the real service); started by
 * StandInBackend.start() or `java stubs.backend.StandInBackend`.
 * Bus calls.
 */
package stubs.backend;

final class BusHandler {

    void register(Routes routes) {
    }
}
