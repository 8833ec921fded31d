/*
 * Armor item that points every slot at one of two texture files, built from a name given at
 * construction.
 */
package com.mc.true_hardcore_overhaul.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class TexturedArmorItem extends ArmorItem {
    private final String armorTexture;

    public TexturedArmorItem(ArmorMaterial material, Type type, Properties properties, String textureName) {
        super(material, type, properties);
        // The prefix is left open-ended so getArmorTexture can append the layer number and the
        // extension.
        this.armorTexture = "tho:textures/models/armor/" + textureName + "_layer_";
    }

    @Nullable
    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, @Nullable String type) {
        // LEGS uses layer 2 and every other slot uses layer 1. With textureName "steel", legs
        // resolve to tho:textures/models/armor/steel_layer_2.png and a helmet to
        // steel_layer_1.png.
        return armorTexture + (slot == EquipmentSlot.LEGS ? 2 : 1) + ".png";
    }
}
