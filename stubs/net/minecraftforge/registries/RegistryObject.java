// Stand-in for Forge's RegistryObject: absent until its register is registered.
package net.minecraftforge.registries;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> {
    final ResourceLocation id;
    private final Supplier<? extends T> supplier;
    private T value;

    RegistryObject(ResourceLocation id, Supplier<? extends T> supplier) { this.id = id; this.supplier = supplier; }

    T make() { return value = supplier.get(); }

    public T get() {
        // Throws IllegalStateException here, where Forge throws NullPointerException.
        if (value == null) throw new IllegalStateException("Not registered yet: " + id);
        return value;
    }
}
