// Stand-in for the SDK's client override settings: it keeps the protocol and endpoint it is given.
package darabonba.core.client;

import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.Accessors;

@Setter
@Accessors(chain = true)
@NoArgsConstructor(staticName = "create")
public class ClientOverrideConfiguration {
    private String protocol;
    private String endpointOverride;
}
