/*
 * Stand-in travel backend for the tests and the start command (not the real service); started by
 * StandInBackend.start() or `java stubs.backend.StandInBackend`.
 * Wallet: account balance, transactions and top-ups.
 */
package stubs.backend;

final class WalletHandler {

    void register(Routes routes) {
    }
}
