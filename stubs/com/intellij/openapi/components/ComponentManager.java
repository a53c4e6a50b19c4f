// Stand-in for the host's service container, the base of Application and Project. It also stands in for
// the host's plug-in loader: it reads the plug-in's META-INF/plugin.xml for services and extensions.
package com.intellij.openapi.components;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class ComponentManager
{
    private static Map<String, List<String>> declarations;
    private final Map<Class<?>, Object> services = new HashMap<>();
    private final String serviceTag;

    protected ComponentManager(@NotNull final String serviceTag)
    {
        this.serviceTag = serviceTag;
    }

    public <T> T getService(@NotNull final Class<T> serviceClass)
    {
        if (!services.containsKey(serviceClass) && declared(serviceTag).contains(serviceClass.getName()))
        {
            services.put(serviceClass, create(serviceClass.getName(), this));
        }
        return serviceClass.cast(services.get(serviceClass));
    }

    /**
     * The implementation classes declared under a qualified name such as com.intellij.coverageRunner.
     */
    public static @NotNull List<String> declared(@NotNull final String qualifiedName)
    {
        if (declarations == null)
        {
            final Map<String, List<String>> read = new HashMap<>();
            try (InputStream in = ComponentManager.class.getResourceAsStream("/META-INF/plugin.xml"))
            {
                final NodeList blocks = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                    .getElementsByTagName("extensions");
                for (int i = 0; i < blocks.getLength(); i++)
                {
                    final Element block = (Element) blocks.item(i);
                    for (Node node = block.getFirstChild(); node != null; node = node.getNextSibling())
                    {
                        if (node instanceof final Element element)
                        {
                            read.computeIfAbsent(block.getAttribute("defaultExtensionNs") + '.' + element.getTagName(),
                                key -> new ArrayList<>()).add(element.hasAttribute("implementation")
                                ? element.getAttribute("implementation")
                                : element.getAttribute("serviceImplementation"));
                        }
                    }
                }
            }
            catch (final Exception e)
            {
                throw new IllegalStateException("Cannot read META-INF/plugin.xml", e);
            }
            declarations = read;
        }
        return declarations.getOrDefault(qualifiedName, List.of());
    }

    /**
     * Creates a declared class; a constructor with a parameter gets the owner, such as a project.
     */
    public static @NotNull Object create(@NotNull final String className, @Nullable final ComponentManager owner)
    {
        try
        {
            final Constructor<?> constructor = Class.forName(className).getConstructors()[0];
            return constructor.getParameterCount() == 0 ? constructor.newInstance() : constructor.newInstance(owner);
        }
        catch (final ReflectiveOperationException e)
        {
            throw new IllegalStateException("Cannot create " + className, e);
        }
    }
}
