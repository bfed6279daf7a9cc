package service;

import java.util.Collections;
import java.util.Map;

import javax.ws.rs.ApplicationPath;
import javax.ws.rs.core.Application;

@ApplicationPath("webresources")
public class ApplicationConfig extends Application
{
    // Jersey binds JSON through MOXy, which honours the entities' @XmlTransient
    @Override
    public Map<String, Object> getProperties()
    {
        return Collections.<String, Object>singletonMap("jersey.config.jsonFeature", "MoxyJsonFeature");
    }
}
