/*
 * Stand-in travel backend for the tests and the start command (not the real service); started by
 * StandInBackend.start() or `java stubs.backend.StandInBackend`.
 * Sea-bus calls.
 */
package stubs.backend;

final class SeaBusHandler {

    void register(Routes routes) {
    }
}
