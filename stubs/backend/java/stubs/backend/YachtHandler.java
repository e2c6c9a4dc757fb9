/*
 * Stand-in travel backend for the tests and the start command (not the real service); started by
 * StandInBackend.start() or `java stubs.backend.StandInBackend`.
 * Yacht calls.
 */
package stubs.backend;

final class YachtHandler {

    void register(Routes routes) {
    }
}
