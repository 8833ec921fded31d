// Stand-in of Minecraft's Items for running the mod here: the items the mod looks for, and air, a bow and iron armor for the host.
package net.minecraft.world.item;

import net.minecraft.world.food.FoodProperties;

/**
 * Each item is only constructed here and never registered, unlike Minecraft's Items, which
 * registers every field under its id.
 */
public class Items {
    public static final Item AIR = new Item(new Item.Properties());
    public static final Item BOW = new BowItem(new Item.Properties().m_41503_(384));
    public static final Item IRON_HELMET = new ArmorItem(ArmorMaterials.IRON, ArmorItem.Type.HELMET, new Item.Properties().m_41503_(165));
    public static final Item f_42407_ = new ArmorItem(ArmorMaterials.LEATHER, ArmorItem.Type.HELMET, new Item.Properties().m_41503_(55));
    public static final Item f_42408_ = new ArmorItem(ArmorMaterials.LEATHER, ArmorItem.Type.CHESTPLATE, new Item.Properties().m_41503_(80));
    public static final Item f_42462_ = new ArmorItem(ArmorMaterials.LEATHER, ArmorItem.Type.LEGGINGS, new Item.Properties().m_41503_(75));
    public static final Item f_42463_ = new ArmorItem(ArmorMaterials.LEATHER, ArmorItem.Type.BOOTS, new Item.Properties().m_41503_(65));
    public static final Item f_42436_ = new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(4).m_38758_(1.2F).m_38767_()));
    public static final Item f_42437_ = new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(4).m_38758_(1.2F).m_38767_()));
    public static final Item f_42446_ = new Item(new Item.Properties().m_41487_(16));
    public static final Item f_42447_ = new Item(new Item.Properties().m_41487_(1));
}
