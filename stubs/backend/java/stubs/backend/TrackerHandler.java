/*
 * Stand-in travel backend for the tests and the start command (not the real service); started by
 * StandInBackend.start() or `java stubs.backend.StandInBackend`.
 * Flight tracker and check-in links.
 */
package stubs.backend;

final class TrackerHandler {

    void register(Routes routes) {
    }
}
