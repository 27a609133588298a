/*
 * Remplaçant de la bibliothèque native de cryptographie de l'éditeur, que le paquetage
 * 002 core.nativelibrary charge par JNA (NativeLibrary, NativeMethods). Seules les dix
 * fonctions encore appelées par le programme y figurent : le SHA-256 (crypto.Sha256, ShaImpl)
 * et les vecteurs d'octets qu'il échange (StdEx.ByteVectorImpl). Le calcul est fait par
 * libcrypto d'OpenSSL.
 *
 * Chaque fonction rend 0 en cas de succès, un code non nul sinon. Aucun état global : chaque
 * contexte et chaque vecteur appartient à son appelant, qui le libère par la fonction Free
 * correspondante (NULL accepté). Un vecteur créé copie les octets reçus ; le digest rendu par
 * CRYPTO_SHA_GetDigest est un nouveau vecteur, à la charge de l'appelant.
 */
#include <stdlib.h>
#include <string.h>

#include <openssl/evp.h>

#define WLS_OK 0
#define WLS_ERR_ARGUMENT 1
#define WLS_ERR_MEMORY 2
#define WLS_ERR_CRYPTO 3
#define WLS_ERR_STATE 4

/* Vecteur d'octets : une copie des données et sa taille. */
typedef struct {
    unsigned char *data;
    int length;
} wls_byte_vector;

/* Contexte SHA : le calcul en cours, puis l'empreinte une fois terminé. */
typedef struct {
    EVP_MD_CTX *ctx;
    unsigned char digest[EVP_MAX_MD_SIZE];
    unsigned int digestLength;
    int finished;
} wls_sha;

static int byte_vector_new(const unsigned char *buffer, int size, wls_byte_vector **out)
{
    wls_byte_vector *vector;

    if (out == NULL || size < 0 || (buffer == NULL && size > 0)) {
        return WLS_ERR_ARGUMENT;
    }
    vector = malloc(sizeof(*vector));
    if (vector == NULL) {
        return WLS_ERR_MEMORY;
    }
    /* Au moins un octet, pour qu'un vecteur vide ait lui aussi un tampon. */
    vector->data = malloc(size > 0 ? (size_t) size : 1);
    if (vector->data == NULL) {
        free(vector);
        return WLS_ERR_MEMORY;
    }
    if (size > 0) {
        memcpy(vector->data, buffer, (size_t) size);
    }
    vector->length = size;
    *out = vector;
    return WLS_OK;
}

int STDEX_ByteVector_New(const unsigned char *buffer, int size, void **byteVector)
{
    return byte_vector_new(buffer, size, (wls_byte_vector **) byteVector);
}

int STDEX_ByteVector_Free(void *byteVector)
{
    wls_byte_vector *vector = byteVector;

    if (vector != NULL) {
        free(vector->data);
        free(vector);
    }
    return WLS_OK;
}

int STDEX_ByteVector_GetLength(void *byteVector, int *length)
{
    wls_byte_vector *vector = byteVector;

    if (vector == NULL || length == NULL) {
        return WLS_ERR_ARGUMENT;
    }
    *length = vector->length;
    return WLS_OK;
}

/* Copie les size premiers octets du vecteur dans buffer ; size ne dépasse pas sa taille. */
int STDEX_ByteVector_GetData(void *byteVector, unsigned char *buffer, int size)
{
    wls_byte_vector *vector = byteVector;

    if (vector == NULL || size < 0 || size > vector->length || (buffer == NULL && size > 0)) {
        return WLS_ERR_ARGUMENT;
    }
    if (size > 0) {
        memcpy(buffer, vector->data, (size_t) size);
    }
    return WLS_OK;
}

int CRYPTO_SHA256_New(void **sha)
{
    wls_sha *context;

    if (sha == NULL) {
        return WLS_ERR_ARGUMENT;
    }
    context = calloc(1, sizeof(*context));
    if (context == NULL) {
        return WLS_ERR_MEMORY;
    }
    context->ctx = EVP_MD_CTX_new();
    if (context->ctx == NULL) {
        free(context);
        return WLS_ERR_MEMORY;
    }
    if (EVP_DigestInit_ex(context->ctx, EVP_sha256(), NULL) != 1) {
        EVP_MD_CTX_free(context->ctx);
        free(context);
        return WLS_ERR_CRYPTO;
    }
    *sha = context;
    return WLS_OK;
}

int CRYPTO_SHA_GetBytesBlockSize(void *sha, int *blockSize)
{
    wls_sha *context = sha;

    if (context == NULL || blockSize == NULL) {
        return WLS_ERR_ARGUMENT;
    }
    *blockSize = EVP_MD_block_size(EVP_sha256());
    return *blockSize > 0 ? WLS_OK : WLS_ERR_CRYPTO;
}

int CRYPTO_SHA_Update(void *sha, void *byteVector)
{
    wls_sha *context = sha;
    wls_byte_vector *vector = byteVector;

    if (context == NULL || vector == NULL) {
        return WLS_ERR_ARGUMENT;
    }
    if (context->finished) {
        return WLS_ERR_STATE;
    }
    if (EVP_DigestUpdate(context->ctx, vector->data, (size_t) vector->length) != 1) {
        return WLS_ERR_CRYPTO;
    }
    return WLS_OK;
}

/* Ajoute les dernières données (éventuellement vides) et termine l'empreinte. */
int CRYPTO_SHA_Finish(void *sha, void *byteVector)
{
    wls_sha *context = sha;
    int err = CRYPTO_SHA_Update(sha, byteVector);

    if (err != WLS_OK) {
        return err;
    }
    if (EVP_DigestFinal_ex(context->ctx, context->digest, &context->digestLength) != 1) {
        return WLS_ERR_CRYPTO;
    }
    context->finished = 1;
    return WLS_OK;
}

int CRYPTO_SHA_GetDigest(void *sha, void **digest)
{
    wls_sha *context = sha;

    if (context == NULL || digest == NULL) {
        return WLS_ERR_ARGUMENT;
    }
    if (!context->finished) {
        return WLS_ERR_STATE;
    }
    return byte_vector_new(context->digest, (int) context->digestLength, (wls_byte_vector **) digest);
}

int CRYPTO_SHA_Free(void *sha)
{
    wls_sha *context = sha;

    if (context != NULL) {
        EVP_MD_CTX_free(context->ctx);
        free(context);
    }
    return WLS_OK;
}
