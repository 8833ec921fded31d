// Stand-in of Minecraft's DamageTypes for running the mod here: the kinds of damage the mod deals or reads.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * These stub keys are not interned, so only these very constants pass DamageSource's == check.
 */
public interface DamageTypes {
    ResourceKey<Registry<DamageType>> REGISTRY = ResourceKey.createRegistryKey(new ResourceLocation("minecraft", "damage_type"));
    ResourceKey<DamageType> f_268671_ = ResourceKey.create(REGISTRY, new ResourceLocation("minecraft", "fall"));
    ResourceKey<DamageType> ON_FIRE = ResourceKey.create(REGISTRY, new ResourceLocation("minecraft", "on_fire"));
    ResourceKey<DamageType> MAGIC = ResourceKey.create(REGISTRY, new ResourceLocation("minecraft", "magic"));
    ResourceKey<DamageType> FREEZE = ResourceKey.create(REGISTRY, new ResourceLocation("minecraft", "freeze"));
    ResourceKey<DamageType> MOB_ATTACK = ResourceKey.create(REGISTRY, new ResourceLocation("minecraft", "mob_attack"));
}
