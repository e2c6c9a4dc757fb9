/*
 * Stand-in travel backend for the tests and the start command (not the real service); started by
 * StandInBackend.start() or `java stubs.backend.StandInBackend`.
 * Insurance calls.
 */
package stubs.backend;

final class InsuranceHandler {

    void register(Routes routes) {
    }
}
