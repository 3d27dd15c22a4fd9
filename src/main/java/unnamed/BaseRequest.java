package unnamed;

public abstract class BaseRequest extends ApiClient.ApiClientBase{
  /**
   * Every subclass is bound to ApiContext.CLIENT; only the connection varies.
   */
  public BaseRequest(ClientConnection client) {
    super(ApiContext.CLIENT, client);
  }
}
