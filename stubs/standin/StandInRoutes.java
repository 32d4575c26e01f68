package standin;

/**
 * Registers the stand-in server's endpoints (part of the stand-in for the app's back ends), one group per part of
 * the app. Each part adds its routes here as its jobs come in.
 */
final class StandInRoutes {
    private StandInRoutes() {
    }

    static void registerAll(StandInServer server) {
        HostRoutes.register(server);
        HostHomeRoutes.register(server);
        HostServicesRoutes.register(server);
        HostSupportRoutes.register(server);
        HostPackagesRoutes.register(server);
        HostPayRoutes.register(server);
        WalletRoutes.register(server);
        WalletServiceRoutes.register(server);
        WalletCheckoutRoutes.register(server);
        WalletTicketRoutes.register(server);
        WalletFlightRoutes.register(server);
        WalletPromoRoutes.register(server);
        WalletAutoPayRoutes.register(server);
        WalletQrMoreRoutes.register(server);
        WalletTrainRoutes.register(server);
        WalletSignupRoutes.register(server);
        WalletVnaPviRoutes.register(server);
        WalletEkycRoutes.register(server);
        WalletLuckyRoutes.register(server);
        WalletHistoryRoutes.register(server);
        WalletPayThroughRoutes.register(server);
        WalletCashInRoutes.register(server);
        IdentityRoutes.register(server);
        EkycRoutes.register(server);
        EContractRoutes.register(server);
    }
}
