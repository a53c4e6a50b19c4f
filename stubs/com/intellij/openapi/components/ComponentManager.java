// Stand-in for the host's services and its reading of META-INF/plugin.xml.
package com.intellij.openapi.components;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ComponentManager
{
    private static final Map<String, List<String>> DECLARED = new HashMap<>();
    private static final Map<String, List<?>> EXTENSIONS = new HashMap<>();
    private final Map<Class<?>, Object> services = new HashMap<>();
    private final String serviceTag;

    static
    {
        try (InputStream in = ComponentManager.class.getResourceAsStream("/META-INF/plugin.xml"))
        {
            final NodeList all = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                .getElementsByTagName("*");
            for (int i = 0; i < all.getLength(); i++)
            {
                final Element e = (Element) all.item(i);
                if (e.getParentNode() instanceof final Element block && block.getTagName().equals("extensions"))
                {
                    // an extension names its implementation, a service its serviceImplementation
                    DECLARED.computeIfAbsent(block.getAttribute("defaultExtensionNs") + '.' + e.getTagName(),
                        key -> new ArrayList<>()).add(e.getAttribute("implementation") +
                                                      e.getAttribute("serviceImplementation"));
                }
            }
        }
        catch (final Exception e)
        {
            throw new IllegalStateException(e);
        }
    }

    public ComponentManager(final String serviceTag)
    {
        this.serviceTag = serviceTag;
    }

    public <T> T getService(final Class<T> type)
    {
        return type.cast(services.computeIfAbsent(type,
            key -> declared(serviceTag).contains(key.getName()) ? create(key.getName(), this) : null));
    }

    public static List<?> extensions(final String qualifiedName)
    {
        return EXTENSIONS.computeIfAbsent(qualifiedName,
            key -> declared(key).stream().map(className -> create(className, null)).toList());
    }

    private static List<String> declared(final String qualifiedName)
    {
        return DECLARED.getOrDefault(qualifiedName, List.of());
    }

    private static Object create(final String className, final ComponentManager owner)
    {
        try
        {
            final Constructor<?> constructor = Class.forName(className).getConstructors()[0];
            return constructor.newInstance(constructor.getParameterCount() == 0 ? new Object[0] : new Object[]{owner});
        }
        catch (final ReflectiveOperationException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
