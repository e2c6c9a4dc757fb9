/*
 * Stand-in travel backend for the tests and the start command (not the real service); started by
 * StandInBackend.start() or `java stubs.backend.StandInBackend`.
 * Favourite passengers and invoice addresses.
 */
package stubs.backend;

final class FavoriteHandler {

    void register(Routes routes) {
    }
}
