package standin;

/** Stand-in endpoints of the wallet/payment SDK's back end, answered from the stand-in server's state. */
final class WalletRoutes {
    private WalletRoutes() {
    }

    static void register(StandInServer server) {
    }
}
