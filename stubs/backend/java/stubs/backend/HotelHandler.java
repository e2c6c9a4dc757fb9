/*
 * Stand-in travel backend for the tests and the start command (not the real service); started by
 * StandInBackend.start() or `java stubs.backend.StandInBackend`.
 * Hotel calls.
 */
package stubs.backend;

final class HotelHandler {

    void register(Routes routes) {
    }
}
