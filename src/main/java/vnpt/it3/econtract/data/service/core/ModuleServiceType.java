package vnpt.it3.econtract.data.service.core;

/**
 * The enum Module service type.
 */
public enum ModuleServiceType {
  /**
   * Each value holds the fully qualified name of an interface in this package, so moving or
   * renaming an interface means updating its string.
   */
  BEARERTOKENSERVICES("vnpt.it3.econtract.data.service.BearerTokenServices"),
  AUTHSERVICES("vnpt.it3.econtract.data.service.AuthServices"),
  TOKENKEYSERVICES("vnpt.it3.econtract.data.service.TokenKeyServices"),
  FILESERVICES("vnpt.it3.econtract.data.service.FileServices");

  public final String serviceName;

  /**
   * Instantiates a new Module service type.
   *
   * @param serviceName the service name
   */
  ModuleServiceType(String serviceName) {
    this.serviceName = serviceName;
  }

  /**
   * Get service name string.
   *
   * @return the string
   */
  public String getServiceName() {
    return serviceName;
  }
}
