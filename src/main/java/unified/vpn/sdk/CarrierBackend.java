package unified.vpn.sdk;

import androidx.annotation.NonNull;

/**
 * One carrier's backend: logs in, keeps the access token, and turns the partner API's answers
 * into the SDK's models.
 */
class CarrierBackend {

    private final AccessTokenRepository tokenRepository;
    private final PartnerApi partnerApi;
    private final ApiResponseMapper mapper = new ApiResponseMapper();

    public CarrierBackend(AccessTokenRepository tokenRepository, CredentialsRepository credentialsRepository,
                          PartnerApi partnerApi, ClientInfo clientInfo, EventBus eventBus) {
        this.tokenRepository = tokenRepository;
        this.partnerApi = partnerApi;
    }

    /**
     * The token of the login is stored before the callback hears of it.
     */
    public void login(@NonNull AuthMethod authMethod, @NonNull Callback<User> callback) {
        partnerApi.login(authMethod, new Answer<LoginResponse>(callback) {
            @Override
            public void success(ApiRequest request, LoginResponse result) {
                tokenRepository.store(result.getAccessToken());
                callback.success(new User(result.getSubscriber()));
            }
        });
    }

    public void locations(@NonNull ConnectionType connectionType, @NonNull Callback<AvailableLocations> callback) {
        partnerApi.locations(tokenRepository.getToken(), connectionType, new Answer<AvailableLocations>(callback) {
            @Override
            public void success(ApiRequest request, AvailableLocations result) {
                callback.success(result);
            }
        });
    }

    public void remainingTraffic(@NonNull Callback<RemainingTraffic> callback) {
        partnerApi.remainingTraffic(tokenRepository.getToken(), new Answer<RemainingTrafficEntity>(callback) {
            @Override
            public void success(ApiRequest request, RemainingTrafficEntity result) {
                callback.success(new RemainingTraffic(result));
            }
        });
    }

    /**
     * Credentials for one session at the location, over the transport.
     */
    public void credentials(@NonNull String location, @NonNull String transport,
                            @NonNull Callback<PartnerApiCredentials> callback) {
        partnerApi.provide(tokenRepository.getToken(), location, transport, new Answer<PartnerApiCredentialsEntity>(callback) {
            @Override
            public void success(ApiRequest request, PartnerApiCredentialsEntity result) {
                callback.success(mapper.toApi(result));
            }
        });
    }

    /**
     * Failures go to the SDK callback as they are: every PartnerRequestException is a VpnException.
     */
    private abstract static class Answer<T> implements ApiCallback<T> {
        private final Callback<?> callback;

        Answer(Callback<?> callback) {
            this.callback = callback;
        }

        @Override
        public void failure(PartnerRequestException e) {
            callback.failure(e);
        }
    }
}
