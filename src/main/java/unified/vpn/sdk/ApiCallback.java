package unified.vpn.sdk;

/**
 * The answer to one backend request, with the request it answers.
 */
public interface ApiCallback<T> {

    void success(ApiRequest request, T result);

    void failure(PartnerRequestException e);
}
