/*
 * Stand-in travel backend for the tests and the start command (not the real service); started by
 * StandInBackend.start() or `java stubs.backend.StandInBackend`.
 * Holiday-house calls.
 */
package stubs.backend;

final class HouseHandler {

    void register(Routes routes) {
    }
}
