// Stand-in for GeckoLib 3 (not the real library): only what the mod uses.
package software.bernie.geckolib3.geo.render.built;

import java.util.ArrayList;
import java.util.List;
import software.bernie.geckolib3.core.processor.IBone;

/** A model bone: pivot, pose and visibility; blank (no cubes) since model files are not loaded. */
public class GeoBone implements IBone {
    public GeoBone parent;
    public List<GeoBone> childBones = new ArrayList<>();
    public String name;
    public Boolean mirror;
    public Double inflate;
    public boolean dontRender;
    public float rotationPointX, rotationPointY, rotationPointZ;
    private float scaleX = 1, scaleY = 1, scaleZ = 1;
    private float positionX, positionY, positionZ;
    private float rotateX, rotateY, rotateZ;
    private boolean isHidden;

    public GeoBone(String name) { this.name = name; }

    /** Back to the rest pose (no keyframes are loaded). */
    public void resetPose() {
        // Rest here is zero rotation and position with unit scale; GeckoLib restores each bone's
        // initial snapshot from its model file, which can hold a non-zero rotation.
        rotateX = rotateY = rotateZ = 0; positionX = positionY = positionZ = 0; scaleX = scaleY = scaleZ = 1;
    }

    @Override public String getName() { return name; }
    @Override public float getRotationX() { return rotateX; }
    @Override public float getRotationY() { return rotateY; }
    @Override public float getRotationZ() { return rotateZ; }
    @Override public float getPositionX() { return positionX; }
    @Override public float getPositionY() { return positionY; }
    @Override public float getPositionZ() { return positionZ; }
    @Override public float getScaleX() { return scaleX; }
    @Override public float getScaleY() { return scaleY; }
    @Override public float getScaleZ() { return scaleZ; }
    @Override public float getPivotX() { return rotationPointX; }
    @Override public float getPivotY() { return rotationPointY; }
    @Override public float getPivotZ() { return rotationPointZ; }
    @Override public void setRotationX(float v) { rotateX = v; }
    @Override public void setRotationY(float v) { rotateY = v; }
    @Override public void setRotationZ(float v) { rotateZ = v; }
    @Override public void setPositionX(float v) { positionX = v; }
    @Override public void setPositionY(float v) { positionY = v; }
    @Override public void setPositionZ(float v) { positionZ = v; }
    @Override public void setScaleX(float v) { scaleX = v; }
    @Override public void setScaleY(float v) { scaleY = v; }
    @Override public void setScaleZ(float v) { scaleZ = v; }
    @Override public void setPivotX(float v) { rotationPointX = v; }
    @Override public void setPivotY(float v) { rotationPointY = v; }
    @Override public void setPivotZ(float v) { rotationPointZ = v; }
    @Override public boolean isHidden() { return isHidden; }
    @Override public void setHidden(boolean hidden) { isHidden = hidden; }

    @Override public String toString() { return "GeoBone[" + name + "]"; }
}
