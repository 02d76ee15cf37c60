/*
 * Specializes the commons campaign manager service with the fixed name iosim and a webjar HTML
 * page path.
 */
package fr.belmerix.gind.iosim;

import fr.belmerix.gind.commons.campaign.manager.CommonsCampaignManagerService;

import java.util.HashMap;
import java.util.Map;

public class IosimService extends CommonsCampaignManagerService {

    public IosimService() throws Exception {
        // Without a supplied context, a new empty mutable map is passed on.
        this(new HashMap<>());
    }

    public IosimService(Map<String, Object> context) throws Exception {
        super(context);
    }

    @Override
    public String getName() {
        return "iosim";
    }

    @Override
    public String getShortPath() {
        return "/webjars/gind/iosim/iosim.html";
    }
}
