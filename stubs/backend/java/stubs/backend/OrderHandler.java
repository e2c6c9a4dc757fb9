/*
 * Stand-in travel backend for the tests and the start command (not the real service); started by
 * StandInBackend.start() or `java stubs.backend.StandInBackend`.
 * Orders, cancel and refund.
 */
package stubs.backend;

final class OrderHandler {

    void register(Routes routes) {
    }
}
