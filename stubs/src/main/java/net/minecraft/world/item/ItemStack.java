// Stand-in for Minecraft's item stack (the real one ships with the game).
package net.minecraft.world.item;

public class ItemStack {
    private final Item item;
    private int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    public void shrink(int amount) {
        count = Math.max(0, count - amount);
    }

    @Override
    public String toString() {
        return count + " " + item.getId().path();
    }
}
