/*
 * Stand-in travel backend for the tests and the start command (not the real service); started by
 * StandInBackend.start() or `java stubs.backend.StandInBackend`.
 * Contact and help: support chat.
 */
package stubs.backend;

final class SupportHandler {

    void register(Routes routes) {
    }
}
